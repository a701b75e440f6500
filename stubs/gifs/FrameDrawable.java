package gifs;

import java.nio.ByteBuffer;

/**
 * Stand-in for a GIF drawable: its state's frame loader holds the decoder of the GIF's bytes.
 */
public final class FrameDrawable {
    public final State state;

    public FrameDrawable(ByteBuffer data) {
        state = new State(new FrameLoader(new Decoder(data)));
    }

    public static final class State {
        public final FrameLoader frameLoader;

        State(FrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    public static final class FrameLoader {
        public final Decoder decoder;

        FrameLoader(Decoder decoder) {
            this.decoder = decoder;
        }
    }

    public static final class Decoder {
        private final ByteBuffer data;

        Decoder(ByteBuffer data) {
            this.data = data;
        }

        public ByteBuffer getData() {
            return data;
        }
    }
}
