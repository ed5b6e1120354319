/*
 * Stand-in for the phone's accelerometer. MicroEmulator's Connector.open("sensor:...") looks up
 * org.microemu.cldc.<protocol>.Connection on its own class path and calls open(name). Once a
 * listener is set, every line "x y z" read from standard input reaches it as three Data, one a
 * channel; a line that is not three numbers is skipped.
 */
package org.microemu.cldc.sensor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.SensorConnection;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, SensorConnection, Runnable {

    private DataListener listener;

    public javax.microedition.io.Connection open(String name) {
        return this;
    }

    public void setDataListener(DataListener listener, int bufferSize) {
        this.listener = listener;
        Thread reader = new Thread(this, "accelerometer");
        reader.setDaemon(true);
        reader.start();
    }

    public void close() {
        listener = null;
    }

    public void run() {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        try {
            String line;
            while ((line = in.readLine()) != null && listener != null) {
                String[] values = line.trim().split("\\s+");
                if (values.length != 3) {
                    continue;
                }
                Data[] data = new Data[3];
                try {
                    for (int i = 0; i < 3; i++) {
                        data[i] = channel(Double.parseDouble(values[i]));
                    }
                } catch (NumberFormatException e) {
                    continue;
                }
                listener.dataReceived(this, data, false);
            }
        } catch (IOException e) {
        }
    }

    private static Data channel(final double value) {
        return new Data() {
            public double[] getDoubleValues() {
                return new double[] { value };
            }
        };
    }
}
