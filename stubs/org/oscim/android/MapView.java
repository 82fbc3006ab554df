/*
 * Stand-in for VTM's org.oscim.android.MapView. The real view renders with OpenGL through a native
 * library built for Android's own C library, which does not load on this JVM. This is a plain View
 * holding a real VTM Map whose frame and render calls do nothing; the map's viewport takes the
 * view's size, so positions, bounding boxes and map files are VTM's own code.
 */
package org.oscim.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.oscim.map.Map;

public class MapView extends View {

    private final Map map = new Map() {
        @Override
        public void updateMap() {
        }

        @Override
        public void updateMap(boolean redraw) {
        }

        @Override
        public void render() {
        }

        @Override
        public boolean post(Runnable action) {
            return MapView.this.post(action);
        }

        @Override
        public boolean postDelayed(Runnable action, long delay) {
            return MapView.this.postDelayed(action, delay);
        }

        @Override
        public int getWidth() {
            return MapView.this.getWidth();
        }

        @Override
        public int getHeight() {
            return MapView.this.getHeight();
        }

        @Override
        public int getScreenWidth() {
            return getResources().getDisplayMetrics().widthPixels;
        }

        @Override
        public int getScreenHeight() {
            return getResources().getDisplayMetrics().heightPixels;
        }

        @Override
        public void beginFrame() {
        }

        @Override
        public void doneFrame(boolean needsRedraw) {
        }
    };

    public MapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public Map map() {
        return map;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.viewport().setViewSize(w, h);
    }
}
