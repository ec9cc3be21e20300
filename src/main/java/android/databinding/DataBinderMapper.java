package android.databinding;

import android.view.View;

import com.elrinix.app.podcast.DataBinderMapperImpl;

/**
 * The mapper the 1.3.1 runtime creates with {@code new DataBinderMapper()}; it hands each call to
 * the app's DataBinderMapperImpl.
 */
public class DataBinderMapper {
    /** Read by ViewDataBinding: 14 or more keeps the binding in the root's R.id.dataBinding tag. */
    public static final int TARGET_MIN_SDK = 16;

    /**
     * One shared delegate for every instance; the methods below only forward to it and add no
     * checks of their own.
     */
    private static final DataBinderMapper IMPL = new DataBinderMapperImpl();

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return IMPL.getDataBinder(component, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return IMPL.getDataBinder(component, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return IMPL.getLayoutId(tag);
    }

    public String convertBrIdToString(int id) {
        return IMPL.convertBrIdToString(id);
    }
}
