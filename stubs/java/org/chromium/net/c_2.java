/*
 * Stand-in for a renamed (R8) internal of Cronet that the code implements under this name (no artifact
 * holds it; the served cronet-api keeps it private): the provider of a file channel to upload from.
 */
package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

public interface c_2 {
    FileChannel getChannel() throws IOException;
}
