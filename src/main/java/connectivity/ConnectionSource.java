package connectivity;

import java.util.Collection;

import stream.ValueStream;

/**
 * Collection and ValueStream are raw types, so callers cast the elements.
 */
public abstract interface ConnectionSource {
   public abstract void disconnect();

   public abstract Collection getDevices();

   public abstract ValueStream getConfig();

   public abstract boolean isConnected();

   public abstract String getName();

   public abstract String getAddress();
}
