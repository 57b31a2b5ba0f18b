/*
 * Turns SRT-style text into an SrtFile. The input is cut into blocks at blank lines. A block whose
 * first line is not an integer is read as a header of bracketed directives: these update running
 * defaults or register attribute sets keyed by id. A block that starts with an integer and has at
 * least three lines becomes one SrtEntry. Defaults build up across all header blocks in input
 * order, so a later directive overrides an earlier one. Only the final defaults reach the result,
 * wherever the cues sit.
 */
package subtitle

object SrtParser {

    /**
     * Accepts only index 0 or 1, so a directive counts only when its bracket opens the line or
     * follows one leading character; -1 (absent) and later positions fail, e.g. " [font-size=20]"
     * passes at index 1.
     */
    fun isValidFlag(index: Int): Boolean = index in 0..1

    fun parse(srtContent: String): SrtFile {
        // An empty string throws IllegalArgumentException here; whitespace-only input passes and
        // yields no entries.
        require(srtContent.isNotEmpty()) { "SRT content cannot be empty" }

        val entries = arrayListOf<SrtEntry>()

        var defaultAttrs = SrtAttributes()

        val attributesMap = mutableMapOf<Int, SrtAttributes>()

        // CRLF is normalised first so Windows blank lines also match the "\n\n" separator.
        val blocks = srtContent.replace("\r\n", "\n").split("\n\n")

        for (block in blocks) {
            val lines = block.lines()

            if (lines.isEmpty()) {
                continue
            }

            // Header block: each line is tested against the directives in a fixed order, and the
            // first match ends work on that line.
            if (lines[0].trim().toIntOrNull() == null) {
                lines.forEach { line ->
                    var noAnnotation: Int

                    // font-size
                    noAnnotation = line.indexOf("[font-size=")
                    if (isValidFlag(noAnnotation)) {
                        // substringAfter takes the text after the first '=', so "[font-size=20]"
                        // gives "20"; a non-numeric value keeps the previous size.
                        val sizeText = line.substringAfter("=").substringBefore("]")
                        sizeText.toIntOrNull()?.let {
                            defaultAttrs = defaultAttrs.copy(fontSize = it)
                        }
                        // Skips to the next header line, so one line applies at most one
                        // directive.
                        return@forEach
                    }

                    // font-color
                    noAnnotation = line.indexOf("[font-color=")
                    if (isValidFlag(noAnnotation)) {
                        val colorStr = line.substringAfter("=").substringBefore("]")
                        // The color is stored as written, with no format check.
                        defaultAttrs = defaultAttrs.copy(fontColor = colorStr)
                        return@forEach
                    }

                    // font-stroke
                    noAnnotation = line.indexOf("[font-stroke=")
                    if (isValidFlag(noAnnotation)) {
                        val strokeStr = line.substringAfter("=").substringBefore("]")
                        // "[font-stroke=#000000,2.0]" gives color "#000000" and 2.0; a wrong part
                        // count or a bad number keeps the previous stroke.
                        val parts = strokeStr.split(",")
                        if (parts.size == 2) {
                            val strokeColor = parts[0]
                            parts[1].toDoubleOrNull()?.let {
                                defaultAttrs = defaultAttrs.copy(fontStroke = strokeColor to it)
                            }
                        }
                        return@forEach
                    }

                    // region: the third value is stored as x + width, the fourth as y + height
                    noAnnotation = line.indexOf("[region=")
                    if (isValidFlag(noAnnotation)) {
                        val regionStr = line.substringAfter("=").substringBefore("]")
                        val parts = regionStr.split(",")
                        // A wrong part count or any non-numeric part leaves the region unchanged.
                        if (parts.size == 4) {
                            val x1 = parts[0].toDoubleOrNull()
                            val y1 = parts[1].toDoubleOrNull()
                            val w = parts[2].toDoubleOrNull()
                            val h = parts[3].toDoubleOrNull()
                            if (x1 != null && y1 != null && w != null && h != null) {
                                // For "[region=10,900,600,80]" this stores (10, 900, 610, 980).
                                val x2 = x1 + w
                                val y2 = y1 + h
                                defaultAttrs = defaultAttrs.copy(region = SrtRegion(x1, y1, x2, y2))
                            }
                        }
                        return@forEach
                    }

                    // attributes
                    noAnnotation = line.indexOf("[attrs=[")
                    if (isValidFlag(noAnnotation)) {
                        // "[attrs=[id=2][font-bold=1]]" yields "id=2][font-bold=1", then the pairs
                        // "id=2" and "font-bold=1". Each set starts from SrtAttributes() defaults,
                        // not from the header defaults built so far.
                        val attrsStr = line.substringAfter("[attrs=[").substringBefore("]]")
                        val attrsList = attrsStr.split("][")
                        var attrs = SrtAttributes()
                        var id = -1
                        attrsList.forEach { attrPair ->
                            val kv = attrPair.split("=")
                            // Pairs without exactly one '=' are ignored, and so are unknown keys.
                            if (kv.size == 2) {
                                val key = kv[0]
                                val value = kv[1]
                                when (key) {
                                    "font-size" -> attrs =
                                        attrs.copy(fontSize = value.toIntOrNull() ?: attrs.fontSize)

                                    "font-color" -> attrs = attrs.copy(fontColor = value)

                                    "font-stroke" -> {
                                        val strokeParts = value.split(",")
                                        if (strokeParts.size == 2) {
                                            val strokeColor = strokeParts[0]
                                            strokeParts[1].toDoubleOrNull()?.let {
                                                attrs = attrs.copy(fontStroke = strokeColor to it)
                                            }
                                        }
                                    }

                                    "font-bold" -> {
                                        // Only the value 1 sets bold. Because the old value is
                                        // ORed in, a later "font-bold=0" in the same set cannot
                                        // clear it. The same holds for italics.
                                        attrs = attrs.copy(
                                            fontBold = value.toIntOrNull() == 1 || attrs.fontBold
                                        )
                                    }

                                    "font-italics" -> {
                                        attrs = attrs.copy(
                                            fontItalics = value.toIntOrNull() == 1 || attrs.fontItalics
                                        )
                                    }

                                    "font-gravity" -> attrs = attrs.copy(
                                        fontGravity = value.toIntOrNull() ?: attrs.fontGravity
                                    )

                                    "id" -> id = value.toIntOrNull() ?: -1
                                }
                            }
                        }
                        // Only positive ids are stored: a missing, zero, negative or non-numeric
                        // id drops the set. A repeated id replaces the earlier set.
                        if (id > 0) {
                            attributesMap[id] = attrs
                        }
                        return@forEach
                    }
                }
                // Header blocks never produce entries.
                continue
            }

            // Numbered blocks with fewer than three lines, such as an index and a timing line with
            // no text, are dropped.
            if (lines.size >= 3) {
                lines[0].trim().toIntOrNull()?.let { index ->
                    var entry = SrtEntry(index, "", "", "", null)

                    val contentLine = StringBuilder()

                    var regionLine: SrtRegion? = null

                    // After the index, region lines are handled anywhere. The first other line is
                    // taken as timing, and the remaining lines are text.
                    for (line in lines.subList(1, lines.size)) {
                        if (line.contains("[region=")) {
                            runCatching {
                                val regionStr = line.substringAfter("=").substringBefore("]")

                                regionStr.split(",").also {
                                    if (it.size == 4) {
                                        val x1 = it[0].toDoubleOrNull()
                                        val y1 = it[1].toDoubleOrNull()
                                        val w = it[2].toDoubleOrNull()
                                        val h = it[3].toDoubleOrNull()
                                        if (x1 != null && y1 != null && w != null && h != null) {
                                            // As in the header form, both sizes become far edges:
                                            // "[region=10,900,600,80]" gives (10, 900, 610, 980).
                                            val x2 = x1 + w
                                            val y2 = y1 + h
                                            regionLine = SrtRegion(x1, y1, x2, y2)
                                        }

                                        // "[region=10,900,600,80]Hello" sets the text to "Hello".
                                        // That text is lost if plain text lines follow, because
                                        // the text is rebuilt from contentLine only.
                                        entry = entry.copy(text = line.substringAfter("]"))
                                    }
                                }
                            }
                        } else {
                            // timing line
                            if (entry.startTime.isEmpty()) {
                                runCatching {
                                    line.split(" --> ").also {
                                        // "00:00:01,000 --> 00:00:02,500" gives start
                                        // "00:00:01,000" and end "00:00:02,500".
                                        if (it.size == 2) {
                                            entry = entry.copy(
                                                startTime = it[0].trim(), endTime = it[1].trim()
                                            )
                                        }
                                    }
                                }
                                continue
                            } else if (contentLine.isNotEmpty()) {
                                // A newline goes between text lines but not before the first, so
                                // multi-line cues keep their line breaks.
                                contentLine.appendLine()
                            }

                            // text line
                            contentLine.append(line)


                            entry = entry.copy(text = contentLine.toString())
                        }
                    }

                    // The region is attached once, at the end: the last valid region line wins.
                    // With none, the region is null and the header default region is not copied
                    // in.
                    entries.add(entry.copy(region = regionLine))
                }
            }
        }

        // attributesMap is copied into a read-only map for the result.
        return SrtFile(
            attributes = defaultAttrs,
            entries = entries,
            attributesMap = attributesMap.toMap()
        )
    }
}
