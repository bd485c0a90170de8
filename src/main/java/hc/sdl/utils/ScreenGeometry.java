package hc.sdl.utils;

import android.app.Activity;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Static helpers that turn a start point and a target point into horizontal or vertical screen
 * offsets.
 */
public class ScreenGeometry {

  // Marker value returned by slope() for vertical lines
  private static final int INFINITE_SLOPE = 999999;

  private static WindowManager windowManager;
  
  
  /**
   * @param activity Activity used to read the screen width
   * @param piePos Start point
   * @param aimPos Target point
   * @param pieWidth The width of the pie
   * @param menuWidth The width of the menu
   * @return horizontal offset towards the target point
   */
  public static double computeOffset(Activity activity, Point piePos,
    Point aimPos, int pieWidth, int menuWidth) {

    boolean lessX;

    // slope() sets negative x of either point to 0 in place, so the caller's Points are changed.
    double m = slope(piePos, aimPos);

    if (INFINITE_SLOPE == m) {
      return 0;
    } else {
      lessX = isLeftOf(piePos.x, aimPos.x);
      //Horizontal
      if (0 == m) {
        if (lessX) { //to the right
          // Example: pie at (100, 50), target at (400, 50), widths 40 and 60 give 300 - 100 = 200.
          return distance(piePos, aimPos) - (pieWidth + menuWidth);
        } else { //to the left
          return -distance(piePos, aimPos) + (pieWidth + menuWidth);
        }
      } else if (lessX) { //to the right
        // On a sloped line the offset is measured to the screen edge, not to the target; a null
        // activity counts as width 0.
        return Math.abs(screenWidth(activity) - piePos.x - (pieWidth + menuWidth));
      } else { //to the left
        return -Math.abs(piePos.x) + pieWidth;
      }
    }
  }
  
  /**
   * Returns 0 when either point is null or both share a y, so those cases read as horizontal.
   */
  private static double slope(Point pp, Point op) {
    if (pp != null && op != null && pp.y != op.y) {
      // clamp negative x values to 0
      if (pp.x < 0) {
        pp.x = 0;
      }
      if (op.x < 0) {
        op.x = 0;
      }

      //vertical
      if (pp.x == op.x) {
        return INFINITE_SLOPE;
      }
      // Example: (0, 0) and (10, 5) give -5 / -10 = 0.5.
      return (1.0 * (pp.y - op.y)) / (pp.x - op.x);
    }

    return 0;
  }
  
  private static int screenWidth(Activity activity) {
      if(activity == null) {
          return 0;
      }
      
      return activity.getResources().getDisplayMetrics().widthPixels;
  }
    private static int screenHeight(Activity activity) {
        if(activity == null) {
            return 0;
        }
        
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

  /**
   * 
   * @param lx
   * @param mx
   * @return true if lx is left of mx, false otherwise
   */
  private static boolean isLeftOf(int lx, int mx) {
    return (lx - mx) < 0;
  }
  
  /**
   * @param activity Activity
   * @param piePos Start point
   * @param aimPos Target point
   * @param pieHeight Height of the pie
   * @param menuWidth The width of the menu
   * @return vertical offset towards the target point
   */
  public static double computeDelta(Activity activity, Point piePos,
    Point aimPos, int pieHeight, int menuWidth) {
    double m;
    boolean lessY;

    m = slope(piePos, aimPos);
    // Reused for y: true when the start point is above the target, since y grows downward.
    lessY = isLeftOf(piePos.y, aimPos.y);
    
        //vertical
        if(INFINITE_SLOPE == m && lessY) { //...below
            return distance(piePos, aimPos);
        } else if(INFINITE_SLOPE == m && !lessY) { //..above
            return -distance(piePos, aimPos);
        } else if(0 != m) {
            if(!lessY) { //above
                return -Math.abs(piePos.y - aimPos.y);
            } else { //below
                return Math.abs(piePos.y - aimPos.y);
            }
        }

    // A horizontal line gives no vertical offset.
    return 0;
  }

  // Distance between two points
  private static double distance(Point pp, Point op) {
    if (pp != null && op != null) {
      //0 slope between points
      if (pp.y == op.y) {
        return Math.abs(pp.x - op.x);
      } else {

          // clamp negative x values to 0
          if (pp.x < 0) {
              pp.x = 0;
          }
          if (op.x < 0) {
              op.x = 0;
          }

          //vertical
          if (pp.x == op.x) {
            return Math.abs(pp.y - op.y);
          }

          //Euclidean distance formula
          return Math.sqrt(Math.pow((pp.x - op.x), 2) + Math.pow(pp.y - op.y, 2));
      }
    }
    return 0;
  }
}
