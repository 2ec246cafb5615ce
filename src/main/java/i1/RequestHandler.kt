package i1

/** The network layer's request handler, made with a handling mode (NyApp passes 0). */
class RequestHandler(val mode: Int)
