/*
 * An empty marker for source files, with one shared NO_SOURCE_FILE instance for elements that have
 * no file.
 */
package descriptors;

public interface SourceFileMarker {
    SourceFileMarker NO_SOURCE_FILE = new SourceFileMarker() {
    };
}
