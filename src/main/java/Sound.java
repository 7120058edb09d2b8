/*
 * Plays a WAV file through a javax.sound Clip without blocking. The clip is opened in the file's
 * own format and started. A listener closes it on STOP. Every exception, including an unsupported
 * format, is swallowed, so callers can't tell whether anything played.
 */
import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

/**
 * Plays the WAV clips. play returns at once; the callers sleep for the clip's length themselves.
 */
class Sound {

    /**
     * Starts the clip and closes it once it has played. A missing file or sound device leaves the
     * call silent.
     */
    public static void play(String filename) {
        try {
            AudioInputStream stream = AudioSystem.getAudioInputStream(new File(filename));
            // The line is asked for in the stream's own format; a line in a fixed format may be
            // refused.
            final Clip clip = (Clip) AudioSystem.getLine(new DataLine.Info(Clip.class, stream.getFormat()));
            clip.addLineListener(new LineListener() {
                public void update(LineEvent event) {
                    // Closed on a thread of its own: the driver's event thread can't close its line.
                    if (event.getType() == LineEvent.Type.STOP) new Thread(clip::close).start();
                }
            });
            clip.open(stream);
            // The stream can be closed here because Clip.open has already loaded all of its audio
            // data into the clip.
            stream.close();
            // start returns at once, and playback runs on the mixer's own thread.
            clip.start();
        }
        catch (Exception e) {
        }
    }
}
