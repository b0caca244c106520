package com.galrifen.documentreaderapp.enums

/** Where chosen files are shared: four apps, or MORE for the system chooser. */
enum class ShareOptions {
    WHATSAPP, SKYPE, TEAMS, GMAIL, MORE
}
