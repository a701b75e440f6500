package transcoders;

import options.Options;
import resources.Resource;

/**
 * Stand-in for a transcoder: turns a resource of one kind into a resource of another.
 */
public interface ResourceTranscoder {
    Resource<?> transcode(Resource<?> resource, Options options);
}
