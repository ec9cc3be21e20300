// Stand-in for mediarouter's MediaRouteButton (not served): a plain View for layouts; the cast manager stand-in makes its click connect or disconnect the cast device.
package android.support.v7.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike mediarouter's button, a click opens no route chooser.
 */
public class MediaRouteButton extends View {
    public MediaRouteButton(Context context) {
        super(context);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaRouteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
