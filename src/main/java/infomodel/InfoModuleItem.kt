package infomodel

/** One entry of an info module detail list (the post itself, a separator, a listed product). */
interface InfoModuleItem
