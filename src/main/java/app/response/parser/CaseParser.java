/*
 * Wraps FastParser.zag as a FastParser.do__2 object whose do__4 returns what zag reads from the
 * reader and passes on its exceptions.
 */
package app.response.parser;

import com.google.android.gms.common.server.response.FastParser;

import java.io.BufferedReader;
import java.io.IOException;

public final class CaseParser implements FastParser.do__2
{
    @Override
    public final Object do__4(final FastParser fastParser, final BufferedReader bufferedReader) throws FastParser.ParseException, IOException
    {
        return FastParser.zag(fastParser, bufferedReader);
    }
}
