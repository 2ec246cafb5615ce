package language;

/**
 * The display language a login dialog's texts are shown in. Nothing reads its fields yet.
 */
public class LangItem {
}
