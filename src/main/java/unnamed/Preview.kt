package unnamed

/** Whether the layout editor shows an insertion preview. */
interface Preview

/** No preview is shown. */
object Idle : Preview
