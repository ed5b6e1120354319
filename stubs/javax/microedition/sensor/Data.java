/* Stand-in for the JSR 256 Data: one channel's values. */
package javax.microedition.sensor;

public interface Data {

    double[] getDoubleValues();
}
