/*
 * Runs an in-memory byte stream through a Cipher lazily, serving bytes from the cipher's latest
 * output array. fillOutputBuffer pulls 512-byte chunks from the wrapped stream through
 * cipher.update, and finishCipher runs doFinal once at end of input. The fields output, outputPos
 * and outputLength form the shared cursor that read, skip and available all use. Mark and reset
 * are not supported.
 */
package app.crypto;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

import org.bouncycastle.crypto.io.InvalidCipherTextIOException;

public final class CipherReadStream extends FilterInputStream
{

    /**
     * Source bytes are read in chunks of this size, and each chunk goes to one cipher.update call.
     */
    public final byte[] inputBuffer = new byte[512];
    public final Cipher cipher;

    /**
     * Set once doFinal has been attempted; after that the stream produces no more data.
     */
    public boolean finished = false;
    public byte[] output;
    public int outputPos;
    public int outputLength;

    public CipherReadStream( ByteArrayInputStream in, Cipher cipher )
    {
        super( in );

        this.cipher = cipher;
    }

    public final byte[] finishCipher() throws InvalidCipherTextIOException
    {
        try
        {
            // Returns null when already finished, so doFinal runs at most once; the finally block
            // sets the flag even if doFinal throws.
            return this.finished ? null : this.cipher.doFinal();
        }
        catch ( GeneralSecurityException e )
        {
            throw new InvalidCipherTextIOException( "Error finalising cipher", e );
        }
        finally
        {
            this.finished = true;
        }
    }

    @Override
    public final int available() throws IOException
    {
        // Counts only the bytes left in the current cipher output, not the unread source bytes.
        return outputLength - outputPos;
    }

    public final int fillOutputBuffer() throws IOException
    {
        if ( finished )
        {
            return -1;
        }

        outputPos = 0;
        outputLength = 0;

        // Loops because update may hold back a partial block and return null or an empty array,
        // e.g. 10 bytes through a 16-byte block cipher give nothing until doFinal.
        while ( ( outputLength == 0 ) )
        {
            int numRead = super.in.read( inputBuffer );

            if ( numRead == -1 )
            {
                output = finishCipher();
                if ( output == null || output.length == 0 )
                {
                    return -1;
                }
                return outputLength = output.length;
            }

            output = cipher.update( inputBuffer, 0, numRead );

            if ( output != null )
            {
                outputLength = output.length;
            }
        }

        return outputLength;
    }

    @Override
    public final void mark( int readlimit )
    {
    }

    @Override
    public final boolean markSupported()
    {
        return false;
    }

    @Override
    public final int read() throws IOException
    {
        if ( ( outputPos >= outputLength ) && ( fillOutputBuffer() < 0 ) )
        {
            return -1;
        }

        // Masking turns byte 0xFF into 255 so it is not confused with the -1 end marker.
        return ( output[outputPos++] & 0xff );
    }

    @Override
    public final int read( byte[] b, int off, int len ) throws IOException
    {
        if ( ( outputPos >= outputLength ) && ( fillOutputBuffer() < 0 ) )
        {
            return -1;
        }

        // Copies at most what remains in the current output, so a call can return fewer than len
        // bytes even when more input follows.
        int toRead = Math.min( len, available() );

        System.arraycopy( output, outputPos, b, off, toRead );

        outputPos += toRead;

        return toRead;
    }

    @Override
    public final void reset() throws IOException
    {
    }

    @Override
    public final long skip( long n ) throws IOException
    {
        if ( n <= 0 ) return 0;

        // Skips only within the current output and never refills it, so this can return 0 before
        // the end of the stream.
        int skip = (int) Math.min( n, available() );

        outputPos += skip;

        return skip;
    }

    @Override
    public final void close() throws IOException
    {
        try
        {
            in.close();
        }
        finally
        {
            // Finalising here means doFinal still runs when the caller stopped reading early or
            // in.close threw; its output is discarded.
            if ( !finished )
            {
                finishCipher();
            }
        }

        outputPos = 0;
        outputLength = 0;
    }

}
