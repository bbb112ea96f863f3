package bradetro.queue_service;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Registered in FileMessage's schemes map for StandardScheme, and returns a fresh scheme on each
 * call.
 */
public class FileMessageStandardSchemeFactory implements SchemeFactory {

    public FileMessageStandardSchemeFactory(){}

    public IScheme getScheme() {
        return new FileMessageStandardScheme();
    }
}
