/*
 * Sets a view's left, top, right and bottom through two Property objects read by reflection from
 * ChangeBounds, and falls back to the ViewBoundsHelper superclass when either of them could not be
 * found. Both properties are looked up once, when the class is initialized. Each call to
 * setLeftTopRightBottom then passes the single shared tempPoint to them in turn, first holding
 * (left, top) and then (right, bottom).
 */
package app.transition.bounds;

import android.annotation.TargetApi;
import android.graphics.PointF;
import android.os.Build;
import android.transition.ChangeBounds;
import android.util.Property;
import android.view.View;

import com.transitionseverywhere.utils.ReflectionUtils;

import java.lang.reflect.Field;

@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
public class BoundsTransitionHelper extends ViewBoundsHelper {
    
    public static final Property<View, PointF> positionProperty = findBoundsProperty("POSITION_PROPERTY");
    public static final Property<View, PointF> bottomRightProperty = findBoundsProperty("BOTTOM_RIGHT_ONLY_PROPERTY");
    
    /**
     * Reads a private static Property field of ChangeBounds by reflection. Returns null if the
     * field holds no Property or the Property fails on a test set.
     */
    public static Property<View, PointF> findBoundsProperty(String fieldName) {
        Field f = ReflectionUtils.getPrivateField(ChangeBounds.class, fieldName);
        Object obj = ReflectionUtils.getFieldValue(null, null, f);
        
        if (obj instanceof Property) {
            Property prop = (Property) obj;
            
            try {
                // Trial set with a null view and a fresh PointF; only an exception other than
                // NullPointerException makes the lookup return null.
                prop.set(null, new PointF());
                return prop;
            } catch (NullPointerException ex) {// a failure on the null target still keeps the property
                return prop;
            } catch (Exception ex) {
                return null;
            }
        }
        
        return null;
    }
    
    /**
     * Shared by all callers and reused for both set calls, so no PointF is allocated per call; its
     * values are overwritten before each use.
     */
    public static final PointF tempPoint = new PointF();
    
    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        // Both properties are needed; if either lookup returned null, the superclass sets all four
        // edges instead.
        if (positionProperty != null && bottomRightProperty != null) {
            tempPoint.set(left, top);
            positionProperty.set(view, tempPoint);
            tempPoint.set(right, bottom);
            bottomRightProperty.set(view, tempPoint);
        } else {
            super.setLeftTopRightBottom(view, left, top, right, bottom);
        }
        
    }
}
