package bradetro.queue_service;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Registered in FileMessage's schemes map for TupleScheme, and returns a fresh scheme on each
 * call.
 */
public class FileMessageTupleSchemeFactory implements SchemeFactory {

    public FileMessageTupleSchemeFactory(){}

    public IScheme getScheme() {
        return new FileMessageTupleScheme();
    }
}
