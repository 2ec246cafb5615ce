/*
 * Links a descriptor to its source file. NO_SOURCE is one shared placeholder whose file is
 * SourceFileMarker.NO_SOURCE_FILE and whose toString returns NO_SOURCE. Because interface fields
 * are static, one instance serves every caller.
 */
package descriptors;

public interface SourceElement {
    SourceFileMarker getSourceFile();

    SourceElement NO_SOURCE = new SourceElement() {
        @Override
        public SourceFileMarker getSourceFile() {
            return SourceFileMarker.NO_SOURCE_FILE;
        }

        @Override
        public String toString() {
            return "NO_SOURCE";
        }
    };
}
