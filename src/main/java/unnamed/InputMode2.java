package unnamed;

/**
 * How a conversion was asked for: AutoLive while typing, ManualConvertLongPress by a long press
 * on the convert key, which shows its result even where automatic previews are held back.
 */
public enum InputMode2 {
    AutoLive,
    ManualConvertLongPress
}
