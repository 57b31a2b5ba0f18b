/*
 * File and stream helpers. deleteSafely renames a file to a unique sibling path before deleting
 * it. readToString drains a stream into a UTF-8 string using a buffer borrowed from
 * ByteArrayPool.defaultPool. closeQuietly closes a resource and logs any failure. Errors go to
 * Logger only when AppUtils.adapterListener is set.
 */
package app.iobuffer;

import analytics.Logger;

import android.util.Log;

import app.util2.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.Semaphore;

import router.RouteComparator;

public abstract class IoUtils
{
    public static final String charsetName = StandardCharsets.UTF_8.name();
    public static final int bufferSize = 8192;

    static
    {
        // Reading this static field runs ByteArrayPool's class initialization; the Semaphore is
        // created and discarded.
        RouteComparator comparator = ByteArrayPool.sizeComparator;
        new Semaphore(2);
    }

    /**
     * Deletes a file by first renaming it to a unique path; refuses non-empty directories.
     */
    public static boolean deleteSafely(File file)
    {
        if (file == null)
        {
            return false;
        }

        File[] childFiles;
        // Only a directory with at least one child is refused; an empty directory, or one whose
        // listing returns null, goes on to deletion.
        if (file.isDirectory() && (childFiles = file.listFiles()) != null && childFiles.length > 0)
        {
            Exception exception = new Exception("do not call file safe delete on directory with child!!!");
            if (AppUtils.adapterListener != null)
            {
                Logger.reportError(3, "IO", exception);
            }
            return false;
        }
        else if (!file.exists())
        {
            return false;
        }

        try
        {
            String originalPath = file.getAbsolutePath();
            // The random UUID is appended to the full path, so the renamed file stays in the same
            // directory under a name that no other file holds.
            String newPath = originalPath + UUID.randomUUID().toString();

            boolean renamed = file.renameTo(new File(newPath));
            if (renamed)
            {
                return new File(newPath).delete();
            }
            else
            {
                // When the rename fails, the file is deleted under its own name instead.
                return file.delete();
            }
        }
        catch (Throwable e)
        {
            if (AppUtils.adapterListener != null)
            {
                Logger.reportError(5, "IO", e);
            }
            return false;
        }

    }

    public static String readToString(InputStream inputStream)
    {
        String charset = charsetName;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The pooled array may be longer than 8192, and read fills up to the array's full length.
        byte[] bArr = ByteArrayPool.defaultPool.obtain(bufferSize);
        while (true)
        {
            try
            {
                int bytesRead = inputStream.read(bArr);
                if (bytesRead == -1)
                {
                    break;
                }
                output.write(bArr, 0, bytesRead);
            }
            catch (IOException e)
            {
                // An IOException ends the read, but the bytes already collected are still decoded
                // and returned.
                AppUtils.logError(e);
                break;
            }
        }
        ByteArrayPool.defaultPool.recycle(bArr);
        // decode once so multi-byte characters split across reads stay intact
        return new String(output.toByteArray(), Charset.forName(charset));
    }

    /**
     * Null is ignored, and any throwable from close is logged and swallowed rather than rethrown.
     */
    public static final void closeQuietly(Closeable closeable)
    {
        if (closeable != null)
        {
            try
            {
                closeable.close();
            }
            catch (Throwable t)
            {
                Log.e("IoUtils safeClose1", t.getMessage(), t);
            }
        }
    }
}
