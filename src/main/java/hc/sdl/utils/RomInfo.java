/*
 * Pairs a name string with a version string; the fields have package access, so only this package
 * can set them, and they are exposed through getters only.
 */
package hc.sdl.utils;

public class RomInfo {

     String name;
     String version;

     public String getName() {
         return name;
     }

     public String getVersion() {
         return version;
     }


     @Override
     public String toString() {
          return "RomInfo{" +
                    "name=" + name +
                    ", version=" + version +
                    '}';
     }
}
