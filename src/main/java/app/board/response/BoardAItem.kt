package app.board.response

/**
 * One data item of a Board A (staff board) CMS module. Nothing reads its fields yet.
 */
class BoardAItem
