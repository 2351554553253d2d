/*
 * Streams bytes from a URI through the platform ContentResolver as a media3 data source. open gets
 * a file descriptor, seeks to the requested position and works out how many bytes may be read;
 * read then draws from inputStream and counts down bytesRemaining, where -1 means the end is
 * unknown. close releases everything, and calls go open, any reads, then close.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.ContentDataSource.ContentDataSourceException;
import androidx.media3.datasource.DataSpec;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;

/** Reads data from a URI through a {@link ContentResolver}. */
public final class ContentDataSource extends BaseDataSource {

  public Uri uri;
  public final ContentResolver resolver;
  public AssetFileDescriptor assetFileDescriptor;
  public FileInputStream inputStream;
  public long bytesRemaining;
  public boolean opened;

  public ContentDataSource(Context context) {
    // false tells BaseDataSource this is not a network source.
    super(false);
    resolver = context.getContentResolver();
  }

  @Override
  public long open(DataSpec dataSpec) throws ContentDataSourceException {
    try {
      uri = dataSpec.uri.normalizeScheme();
      transferInitializing(dataSpec);
      AssetFileDescriptor assetFileDescriptor;
      // Content URIs are opened as typed asset descriptors with a provider option asking for the
      // original media format; other schemes get a plain read-mode descriptor.
      if ("content".equals(uri.getScheme())) {
        Bundle providerOptions = new Bundle();
        providerOptions.putBoolean("android.provider.extra.ACCEPT_ORIGINAL_MEDIA_FORMAT", true);
        assetFileDescriptor = resolver.openTypedAssetFileDescriptor(uri, "*/*", providerOptions);
      } else {
        assetFileDescriptor = resolver.openAssetFileDescriptor(uri, "r");
      }
      this.assetFileDescriptor = assetFileDescriptor;

      if (assetFileDescriptor == null) {
        throw new IOException("Could not open file descriptor for: " + uri);
      }
      long assetFileDescriptorLength = assetFileDescriptor.getLength();
      FileDescriptor fd = assetFileDescriptor.getFileDescriptor();

      inputStream = new FileInputStream(fd);
      if (assetFileDescriptorLength != AssetFileDescriptor.UNKNOWN_LENGTH
          && dataSpec.position > assetFileDescriptorLength) {
        throw new ContentDataSourceException(null, 2008);
      }
      long assetFileDescriptorOffset = assetFileDescriptor.getStartOffset();
      // The descriptor may cover a slice that starts at getStartOffset, so the skip adds that
      // offset and then takes it away again. For offset 100 and position 50 the stream skips 150;
      // a short skip leaves skipped below 50 and fails with code 2008.
      long skipped = inputStream.skip(assetFileDescriptorOffset + dataSpec.position);
      skipped -= assetFileDescriptorOffset;
      if (skipped != dataSpec.position) {
        throw new ContentDataSourceException(null, 2008);
      }
      if (assetFileDescriptorLength == AssetFileDescriptor.UNKNOWN_LENGTH) {
        FileChannel channel = inputStream.getChannel();
        long channelSize = channel.size();
        // A channel size of 0 is taken as an unknown length, so bytesRemaining becomes -1 and
        // reads run until the stream ends.
        if (channelSize == 0) {
          bytesRemaining = -1;
        } else {
          bytesRemaining = channelSize - channel.position();
          if (bytesRemaining < 0) {
            throw new ContentDataSourceException(null, 2008);
          }
        }
      } else {
        // With a known length of 1000 and position 200, 800 bytes remain.
        bytesRemaining = assetFileDescriptorLength - skipped;
        if (bytesRemaining < 0) {
          throw new ContentDataSourceException(null, 2008);
        }
      }
    } catch (ContentDataSourceException e) {
      throw e;
    } catch (IOException e) {
      throw new ContentDataSourceException(e, e instanceof FileNotFoundException ? 2005 : 2000);
    }

    // A requested length caps what is left in the file.
    if (dataSpec.length != -1) {
      bytesRemaining = bytesRemaining == -1 ? dataSpec.length : Math.min(bytesRemaining, dataSpec.length);
    }

    opened = true;
    transferStarted(dataSpec);

    // Gives the requested length when one was set, otherwise the bytes left after the seek, or -1
    // when that is unknown.
    return dataSpec.length != -1 ? dataSpec.length : bytesRemaining;
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws ContentDataSourceException {
    if (length == 0) {
      return 0;
    } else if (bytesRemaining == 0) {
      return -1;
    }

    int bytesRead;
    try {
      // The int cast cannot overflow, because the minimum is at most length.
      int bytesToRead = bytesRemaining == -1 ? length
          : (int) Math.min(bytesRemaining, length);
      bytesRead = inputStream.read(buffer, offset, bytesToRead);
    } catch (IOException e) {
      throw new ContentDataSourceException(e, 2000);
    }

    if (bytesRead == -1) {
      return -1;
    }

    if (bytesRemaining != -1) {
      bytesRemaining -= bytesRead;
    }
    bytesTransferred(bytesRead);
    return bytesRead;
  }

  @Override
  public Uri getUri() {
    return uri;
  }

  @Override
  public void close() throws ContentDataSourceException {
    uri = null;
    // Nested finally blocks null both fields and still try the descriptor close even if closing
    // the stream throws.
    try {
      if (inputStream != null) {
        inputStream.close();
      }
    } catch (IOException e) {
      throw new ContentDataSourceException(e, 2000);
    } finally {
      inputStream = null;
      try {
        if (assetFileDescriptor != null) {
          assetFileDescriptor.close();
        }
      } catch (IOException e) {
        throw new ContentDataSourceException(e, 2000);
      } finally {
        assetFileDescriptor = null;
        // transferEnded is reported only after a successful open, and once per open.
        if (opened) {
          opened = false;
          transferEnded();
        }
      }
    }
  }
}
