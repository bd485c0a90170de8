/*
 * Asks, by reflection, whether the platform class android.util.FtFeature reports feature flag 0x20
 * as supported, and answers false when that class or method is absent or the call fails.
 */
package hc.sdl.utils;

import android.content.Context;

import java.lang.reflect.Method;

public class FeatureChecker {

    public static final int FT_FEATURE_FLAG = 0x20;

    public static boolean isFeatureSupported(final Context context){
        boolean ret= false;
        try {
            final Class ftFeature=context.getClassLoader().loadClass("android.util.FtFeature");
            final Method method = ftFeature.getMethod("isFeatureSupport", new Class[] {int.class});
            // The Class object is passed as the receiver, which Method.invoke ignores for a static
            // method; any exception or error, including unboxing a null result, leaves ret false.
            ret= (Boolean) method.invoke(ftFeature, FT_FEATURE_FLAG);
        } catch (final ClassNotFoundException e) {
            /*pass*/
        } catch (final NoSuchMethodException e) {
            /*pass*/
        } catch (final Exception e) {
            /*pass*/
        }catch (final Throwable e) {
            /*pass*/
        }
        return ret;
    }
}
