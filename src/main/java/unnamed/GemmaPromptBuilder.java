package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the text a Gemma run is given from a prompt template and the user's standing instruction,
 * and reads candidates back from the output of a CANDIDATE_LIST template.
 */
public final class GemmaPromptBuilder {
    private GemmaPromptBuilder() {
    }

    /**
     * The standing instruction (when not blank), then the template's prompt, then what the output
     * mode asks for: one line per candidate for a candidate list.
     */
    public static String build(GemmaPromptData template, String instruction) {
        StringBuilder builder = new StringBuilder();
        if (instruction != null && !instruction.trim().isEmpty()) {
            builder.append(instruction.trim()).append("\n\n");
        }
        builder.append(template.prompt.trim());
        if (template.outputLanguage != null && !template.outputLanguage.isEmpty()) {
            builder.append("\n\nOutput language: ").append(template.outputLanguage);
        }
        if (ColorSwatchHelper.toOutputMode(template) == SokuonModeEnum.CANDIDATE_LIST) {
            builder.append("\n\nReply with ").append(Math.max(1, template.candidateCount))
                    .append(" candidates, one per line, and nothing else.");
        }
        return builder.toString();
    }

    /** One candidate per non-blank line, with list numbering or bullets removed. */
    public static List<String> parseCandidates(String output) {
        ArrayList<String> candidates = new ArrayList<>();
        for (String line : output.split("\n")) {
            String candidate = line.trim().replaceFirst("^(\\d+[.)]|[-*\u30fb])\\s*", "").trim();
            if (!candidate.isEmpty()) {
                candidates.add(candidate);
            }
        }
        return candidates;
    }
}
