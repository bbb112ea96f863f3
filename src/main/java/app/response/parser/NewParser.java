/*
 * Wraps FastParser.zaa as a FastParser.do__2 object, calling it with false as the third argument
 * and returning its value or exceptions.
 */
package app.response.parser;

import com.google.android.gms.common.server.response.FastParser;

import java.io.BufferedReader;
import java.io.IOException;

public final class NewParser implements FastParser.do__2
{
    @Override
    public final Object do__4(final FastParser fastParser, final BufferedReader bufferedReader) throws FastParser.ParseException, IOException
    {
        return FastParser.zaa(fastParser, bufferedReader, false);
    }
}
