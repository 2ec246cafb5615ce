/*
 * Reads the text of a tag node as CSS and compiles each rule onto the style stack for later
 * styling; it creates no spans itself.
 */
package app.html;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;

import org.htmlcleaner.ContentNode;
import org.htmlcleaner.TagNode;

import cssrule.CssRule;
import cssstyle.CssCompiler;
import richtext.StyleStack;
import richtext.TagHandler;

public class CssSpanTagHandler extends TagHandler {
    @Override
    public boolean shouldApplyStyle() {
        return true;
    }

    @Override
    public void handleTag(TagNode node, SpannableStringBuilder builder, int start, int end, StyleStack styleStack) {
        // Acts only when the renderer has styling on and the tag has exactly one child that is
        // plain text; empty or mixed content is skipped.
        if (renderer.stylingEnabled && node.getAllChildren().size() == 1) {
            Object child = node.getAllChildren().get(0);
            if (child instanceof ContentNode) {
                String content = ((ContentNode) child).getContent();
                // A parse or compile failure ends the loop, but rules already added stay on the
                // stack.
                try {
                    for (CssRule rule : (ArrayList<CssRule>) (ArrayList) com.osbcp.cssparser.a_2.a(content)) {
                        styleStack.cssRules.add(CssCompiler.compile(rule, renderer));
                    }
                } catch (Exception e) {
                    // CSS that cannot be parsed is ignored.
                }
            }
        }
    }
}
