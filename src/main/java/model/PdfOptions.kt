package model

import com.lowagie.text.Font

/** The options of a text watermark: text, angle, size, colour, font family and style. */
class PdfOptions {
    var text: String = ""
    var rotationAngle: Int = 0
    var fontSize: Int = 50
    var textColor: Int = 0x80FF0000.toInt()
    var fontFamily: Int = Font.HELVETICA
    var fontStyle: Int = Font.NORMAL
}
