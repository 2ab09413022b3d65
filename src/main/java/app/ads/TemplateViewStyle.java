package app.ads;

// The default style for TemplateView: its callers only construct it and pass it on.
public class TemplateViewStyle {
}
