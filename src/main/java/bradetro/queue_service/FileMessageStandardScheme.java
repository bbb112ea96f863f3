/*
 * Reads and writes a FileMessage as a tagged Thrift struct in which each field carries its id and
 * type, so fields may arrive in any order and unknown ones can be skipped.
 */
package bradetro.queue_service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

public class FileMessageStandardScheme extends StandardScheme<FileMessage> {

    public FileMessageStandardScheme(){}

    /**
     * Reads field headers until a stop marker (type 0), then validates. A field with a known id
     * but a type other than string is skipped, like an unknown id, so the stream stays aligned.
     * Example: a stream holding only field 1 and then the stop marker sets url, and validate then
     * throws because created is missing.
     */
    public void read(TProtocol protocol, FileMessage message) throws TException {
        protocol.readStructBegin();

        while(true) {
            TField field = protocol.readFieldBegin();
            byte type = field.type;
            if (type == 0) {
                protocol.readStructEnd();
                message.validate();
                return;
            }

            switch (field.id) {
                case 1:
                    if (type != 11) {
                        TProtocolUtil.skip(protocol, type);
                    } else {
                        message.url = protocol.readString();
                        message.setUrlIsSet(true);
                    }
                    break;
                case 2:
                    if (type != 11) {
                        TProtocolUtil.skip(protocol, type);
                    } else {
                        message.created = protocol.readString();
                        message.setCreatedIsSet(true);
                    }
                    break;
                case 3:
                    if (type != 11) {
                        TProtocolUtil.skip(protocol, type);
                    } else {
                        message.sender = protocol.readString();
                        message.setSenderIsSet(true);
                    }
                    break;
                default:
                    TProtocolUtil.skip(protocol, type);
            }

            // Runs after each field, whether it was read or skipped.
            protocol.readFieldEnd();
        }
    }

    /**
     * Validation comes first, so a message without url or created throws before any bytes are
     * written. Fields go out in id order, a missing sender is left out, and the stop marker ends
     * the struct.
     */
    public void write(TProtocol protocol, FileMessage message) throws TException {
        message.validate();
        protocol.writeStructBegin(FileMessage.STRUCT_DESC);
        if (message.url != null) {
            protocol.writeFieldBegin(FileMessage.URL_FIELD_DESC);
            protocol.writeString(message.url);
            protocol.writeFieldEnd();
        }

        if (message.created != null) {
            protocol.writeFieldBegin(FileMessage.CREATED_FIELD_DESC);
            protocol.writeString(message.created);
            protocol.writeFieldEnd();
        }

        if (message.sender != null && message.isSetSender()) {
            protocol.writeFieldBegin(FileMessage.SENDER_FIELD_DESC);
            protocol.writeString(message.sender);
            protocol.writeFieldEnd();
        }

        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
