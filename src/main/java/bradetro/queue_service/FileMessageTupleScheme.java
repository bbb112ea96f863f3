package bradetro.queue_service;

import app.util.CommonUtils;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Positional encoding with no field headers: url and created are written unconditionally, followed
 * by a one-bit set that flags sender and then sender when that bit is set. Read must use exactly
 * the same order as write, or every later value is misread.
 */
public class FileMessageTupleScheme extends TupleScheme<FileMessage> {

    public FileMessageTupleScheme(){}

    public void read(TProtocol protocol, FileMessage message) throws TException {
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        message.url = tupleProtocol.readString();
        message.setUrlIsSet(true);
        message.created = tupleProtocol.readString();
        message.setCreatedIsSet(true);
        // Bit 0 is set only when the writer had a sender, so the read of sender must be guarded by
        // it.
        BitSet incoming = tupleProtocol.readBitSet(1);
        if (incoming.get(0)) {
            message.sender = tupleProtocol.readString();
            message.setSenderIsSet(true);
        }

    }

    public void write(TProtocol protocol, FileMessage message) throws TException {
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        tupleProtocol.writeString(message.url);
        // Bit 0 of the returned set is marked when sender is present, and the set is written with
        // width 1, matching the readBitSet(1) in read.
        BitSet optionals = CommonUtils.writeStringReturnBitSet(tupleProtocol, message.created);
        if (message.isSetSender()) {
            optionals.set(0);
        }

        tupleProtocol.writeBitSet(optionals, 1);
        if (message.isSetSender()) {
            tupleProtocol.writeString(message.sender);
        }

    }
}
