// Stand-in host: one direction of the connection between the server's and a client's copy of the
// game. Only JDK types cross it, since each side has its own classes. Shared by both sides.
package standin;

public interface Link {
    /** Delivers one message, named by kind, with its bytes. */
    void deliver(String kind, byte[] data);
}
