/*
 * Stand-in for the phone's JSR 256 SensorManager (javax.microedition.sensor), which no registry
 * serves. It knows one sensor, an accelerometer, whose connection is
 * org.microemu.cldc.sensor.Connection: it reads "x y z" lines from standard input.
 */
package javax.microedition.sensor;

public class SensorManager {

    public static SensorInfo[] findSensors(String quantity, String contextType) {
        if (!"acceleration".equals(quantity)) {
            return new SensorInfo[0];
        }
        return new SensorInfo[] { new SensorInfo() {
            public String getUrl() {
                return "sensor:acceleration";
            }
        } };
    }
}
