package unnamed;

/** Called with the learned word (a LearnEntity) that was tapped in the learned dictionary list. */
public interface LearnEntityClickListener {
    Object invoke(Object learnEntity);
}
