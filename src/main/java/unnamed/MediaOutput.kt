package unnamed

/** Receives what a stream extractor finds in a media stream. */
interface MediaOutput
