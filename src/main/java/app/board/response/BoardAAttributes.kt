package app.board.response

/**
 * The attributes of a Board A (staff board) CMS module. Nothing reads its fields yet.
 */
class BoardAAttributes
