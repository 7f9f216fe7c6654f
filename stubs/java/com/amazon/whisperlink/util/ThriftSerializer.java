/* Stand-in for WhisperLink's ThriftSerializer: a list of services to Thrift binary and back (libthrift does the encoding). */
package com.amazon.whisperlink.util;

import com.amazon.whisperlink.service.Description;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TMemoryBuffer;
import org.apache.thrift.transport.TMemoryInputTransport;

/**
 * Writes only each service's sid, as a Thrift binary list of strings; copyOf trims the buffer's
 * spare room, and deserialize rebuilds a Description from each sid.
 */
public class ThriftSerializer {
    public static byte[] serialize(List<Description> services) throws TException {
        TMemoryBuffer buffer = new TMemoryBuffer(64);
        TBinaryProtocol protocol = new TBinaryProtocol(buffer);
        protocol.writeListBegin(new TList(TType.STRING, services.size()));
        for (Description service : services) {
            protocol.writeString(service.getSid());
        }
        protocol.writeListEnd();
        return Arrays.copyOf(buffer.getArray(), buffer.length());
    }

    public static List<Description> deserialize(byte[] data) throws TException {
        TBinaryProtocol protocol = new TBinaryProtocol(new TMemoryInputTransport(data));
        TList list = protocol.readListBegin();
        List<Description> services = new ArrayList<>();
        for (int i = 0; i < list.size; i++) {
            services.add(new Description(protocol.readString()));
        }
        protocol.readListEnd();
        return services;
    }
}
