package unnamed;

/**
 * What a morse signal stands for in a morse map: romaji text (Romaji) or a command (Command).
 */
public abstract class RecognitionState {
}
