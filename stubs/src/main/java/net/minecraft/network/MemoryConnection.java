// Stand-in for Minecraft 1.6.4's net.minecraft.network.MemoryConnection: the in-process link between the stand-in's two sides.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.concurrent.BlockingQueue;

/**
 * Each side runs in its own class loader, so only JDK types cross: messages are Object arrays
 * whose first element names them, and packets travel serialized.
 */
public class MemoryConnection implements INetworkManager {
    public final BlockingQueue<Object[]> inbox;
    private final BlockingQueue<Object[]> outbox;

    public MemoryConnection(BlockingQueue<Object[]> inbox, BlockingQueue<Object[]> outbox) {
        this.inbox = inbox;
        this.outbox = outbox;
    }

    public void send(Object... message) {
        outbox.add(message);
    }

    public static byte[] write(Serializable object) {
        try (ByteArrayOutputStream bytes = new ByteArrayOutputStream(); ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads an object written by write, with this side's classes.
     */
    public static Object read(byte[] data) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                return Class.forName(desc.getName(), false, MemoryConnection.class.getClassLoader());
            }
        }) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
