/*
 * Adapts a Signature to the OutputStream interface, so bytes written to the stream feed the
 * signature without being stored. Each write overload forwards to the matching update and rethrows
 * any SignatureException as an IOException carrying its message.
 */
package app.crypto;

import java.io.IOException;
import java.io.OutputStream;
import java.security.Signature;
import java.security.SignatureException;

public final class SignatureOutputStream extends OutputStream
{

    /**
     * Must be assigned and initialised for signing or verifying before any write, because the
     * stream never sets it.
     */
    public Signature signature;

    @Override
    public final void write( int b ) throws IOException
    {
        try
        {
            signature.update( (byte) b );
        }
        catch ( SignatureException e )
        {
            throw new IOException( e.getMessage() );
        }
    }

    @Override
    public final void write( byte[] buf ) throws IOException
    {
        try
        {
            signature.update( buf );
        }
        catch ( SignatureException e )
        {
            throw new IOException( e.getMessage() );
        }
    }

    @Override
    public final void write( byte[] buf, int off, int len ) throws IOException
    {
        try
        {
            signature.update( buf, off, len );
        }
        catch ( SignatureException e )
        {
            throw new IOException( e.getMessage() );
        }
    }

}
