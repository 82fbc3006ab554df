/* Stand-in for Google's native ad templates (an ad service, not served): a plain view that shows no ad. */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {

    public TemplateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setStyles(NativeTemplateStyle styles) {
    }

    /**
     * Unlike the real view, this binds nothing.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
