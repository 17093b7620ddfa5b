/*
 * Rebuilds parcelled model objects from an Android Parcel, choosing which model to build by the
 * integer type given at construction. createFromParcel reads a fixed sequence of fields for each
 * type and passes them positionally to that model's constructor. Nested models are read either by
 * calling their own CREATOR directly or through readParcelable, and readThrowable restores a
 * Throwable stored as a class name followed by Java-serialized bytes. newArray uses the same type
 * numbers to allocate typed arrays of nulls. Any unmatched type number falls to the Media branch
 * in both methods, so each number must mean the same model in both whens and on the writing side.
 */
package app.parcel

import android.os.BadParcelableException
import android.os.Parcel
import android.os.Parcelable
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import helpers.ListParcelHelper
import util.ListHashHelper

/**
 * One instance serves one model type, fixed for its lifetime, and that type selects both the read
 * sequence and the array element class. The parcel itself carries no type tag for this choice, so
 * reading with the wrong type number misaligns every later read.
 */
class TypedCreator(val type: Int) : Parcelable.Creator<Any?> {
    /**
     * Reads a Throwable written as a nullable class name followed by a byte array. A null name
     * returns null without reading any bytes. Otherwise the name is resolved without initializing
     * the class (the false argument), so a non-Throwable name is rejected before any bytes are
     * deserialized.
     */
    private fun readThrowable(parcel: Parcel): Throwable? {
        val name = parcel.readString() ?: return null
        val declared = try {
            // Resolves with this class's own loader; a name that loader cannot find is rethrown as
            // BadParcelableException instead of ClassNotFoundException.
            Class.forName(name, false, TypedCreator::class.java.classLoader)
        } catch (e: ClassNotFoundException) {
            throw BadParcelableException(e)
        }
        // Only the declared name is checked here; the object read from the bytes is cast to
        // Throwable separately below.
        if (!Throwable::class.java.isAssignableFrom(declared)) {
            throw BadParcelableException("Serializable $name is not a Throwable")
        }
        // A null byte array after a non-null name also yields null, so both parts must be present
        // to get a Throwable back.
        val data = parcel.createByteArray() ?: return null
        try {
            // use closes the stream even on the return from inside the lambda, and the nullable
            // cast lets a stored null object come back as null.
            ObjectInputStream(ByteArrayInputStream(data)).use { return it.readObject() as Throwable? }
        } catch (e: IOException) {
            throw BadParcelableException(e)
        } catch (e: ClassNotFoundException) {
            throw BadParcelableException(e)
        }
    }

    /**
     * Each branch must consume exactly the fields its model wrote, in the same order; adding or
     * reordering a field must be mirrored on the writing side. Enum reads use !!, so a null name
     * throws NullPointerException, and valueOf throws IllegalArgumentException for an unknown
     * constant name.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        when (type) {
            0 -> {
                // Nullable nested objects use a presence int: 0 means null with nothing further to
                // read; any other value means the object's fields follow, read by its CREATOR with
                // no class name in front.
                val syncSettings: SyncSettings? = if (parcel.readInt() == 0) {
                    null
                } else {
                    SyncSettings.CREATOR.createFromParcel(parcel)
                }
                val id: String? = parcel.readString()
                val contactTitle: String? = parcel.readString()
                // readParcelable, unlike the CREATOR calls, expects a class name before the fields
                // and resolves it with Conversation's class loader, so this slot can hold any
                // Parcelable subtype.
                val previewContact: Sender? = parcel.readParcelable(Conversation::class.java.classLoader)
                val previewContacts = parcel.createStringArrayList()
                // Entries follow the count as pairs of an enum constant name and an int flag.
                // LinkedHashMap keeps parcel order, and a repeated key keeps its last flag,
                // leaving the map smaller than folders_size.
                val folders_size: Int = parcel.readInt()
                val folders = LinkedHashMap<FolderType, Boolean>(folders_size).apply {
                    for (i in 0 until folders_size) {
                        this[FolderType.valueOf(parcel.readString()!!)] = parcel.readInt() != 0
                    }
                }
                val previewAvatar: Contact? = if (parcel.readInt() == 0) {
                    null
                } else {
                    Contact.CREATOR.createFromParcel(parcel)
                }
                val preview: Thread? = if (parcel.readInt() == 0) {
                    null
                } else {
                    Thread.CREATOR.createFromParcel(parcel)
                }
                val previewCount: String? = parcel.readString()
                val previewDate: String? = parcel.readString()
                val previewAttachment: Avatar? = if (parcel.readInt() == 0) {
                    null
                } else {
                    Avatar.CREATOR.createFromParcel(parcel)
                }
                // Booleans travel as ints; any nonzero value reads as true, so both 1 and -1 give
                // true.
                val previewEmptyState: Boolean = parcel.readInt() != 0
                // syncTime is read through readThrowable, so in the parcel it is a class name plus
                // serialized bytes rather than a presence int.
                val syncTime = readThrowable(parcel)
                val contacts_size: Int = parcel.readInt()
                // Each element carries its own class name; a null element is added as null, so the
                // list length always equals contacts_size.
                val contacts = ArrayList<Parcelable?>(contacts_size).apply {
                    for (i in 0 until contacts_size) {
                        this.add(parcel.readParcelable(Conversation::class.java.classLoader))
                    }
                }
                val contactCount = parcel.readString()
                val previewFolder: Badge? = if (parcel.readInt() == 0) {
                    null
                } else {
                    Badge.CREATOR.createFromParcel(parcel)
                }
                val folder: String? = parcel.readString()
                val flag: String? = parcel.readString()
                val modified: String? = parcel.readString()
                return Conversation(
                    syncSettings,
                    id,
                    contactTitle,
                    previewContact,
                    previewContacts,
                    folders,
                    previewAvatar,
                    preview,
                    previewCount,
                    previewDate,
                    previewAttachment,
                    previewEmptyState,
                    syncTime,
                    contacts,
                    contactCount,
                    previewFolder,
                    folder,
                    flag,
                    modified
                )
            }

            // Three nullable strings, read in the order name, email, title.
            1 -> {
                val name: String? = parcel.readString()
                val email: String? = parcel.readString()
                val title: String? = parcel.readString()
                return Address2(
                    name,
                    email,
                    title
                )
            }

            2 -> {
                val countryCode: String? = parcel.readString()
                val areaCode: String? = parcel.readString()
                return Phone(
                    countryCode,
                    areaCode
                )
            }

            3 -> {
                // Both values are read with their class names through readParcelable, each
                // resolved with Location2's class loader.
                val latitude: Point2? = parcel.readParcelable(Location2::class.java.classLoader)
                val transform: Size2? = parcel.readParcelable(Location2::class.java.classLoader)
                return Location2(
                    latitude,
                    transform
                )
            }

            // The int is read and discarded only to keep the parcel position in step; the
            // EmptyState object itself is returned rather than a new instance.
            4 -> {
                parcel.readInt()
                return EmptyState
            }

            5 -> {
                // Both enum names are required; there is no presence int, so a null string throws
                // here.
                val mode: Mode = Mode.valueOf(parcel.readString()!!)
                val defaultLevel: Level2 = Level2.valueOf(parcel.readString()!!)
                val isfirstwarning: Boolean = parcel.readInt() != 0
                return ModeConfig(
                    mode,
                    defaultLevel,
                    isfirstwarning
                )
            }

            // Same placeholder read as type 4: one discarded int, then NoneState is returned.
            6 -> {
                parcel.readInt()
                return NoneState
            }

            7 -> {
                val isEnabled: Boolean = parcel.readInt() != 0
                val mode: Mode = Mode.valueOf(parcel.readString()!!)
                val level: Level2 = Level2.valueOf(parcel.readString()!!)
                // until uses the same presence-int scheme as the nested objects in type 0.
                val until: Schedule? = if (parcel.readInt() == 0) {
                    null
                } else {
                    Schedule.CREATOR.createFromParcel(parcel)
                }
                val sync: Boolean = parcel.readInt() != 0
                return Option(
                    isEnabled,
                    mode,
                    level,
                    until,
                    sync
                )
            }

            8 -> {
                // The loop ends when the returned index equals entries_size; with a count of 0 no
                // entry is read at all.
                val entries_size: Int = parcel.readInt()
                val entries = ArrayList<Item>(entries_size).apply {
                    // the helper reads one entry into the list and returns the next index
                    var i = 0
                    while (i != entries_size) {
                        i = ListParcelHelper.addFromParcel(Item.CREATOR, parcel, this, i, 1)
                    }
                }
                val title: String? = parcel.readString()
                // Metadata is not nullable here: its fields follow title directly, with no
                // presence int, in the layout of type 9.
                val metadata: Metadata = Metadata.CREATOR.createFromParcel(parcel)
                return Thread(
                    entries,
                    title,
                    metadata
                )
            }

            9 -> {
                val name: String? = parcel.readString()
                val withSuccess1: Boolean = parcel.readInt() != 0
                val name2: String? = parcel.readString()
                // withSuccess2 stays a raw int, unlike withSuccess1, which is turned into a
                // Boolean.
                val withSuccess2: Int = parcel.readInt()
                val name3: String? = parcel.readString()
                // Location2 is read inline through its CREATOR, so the two class-named values of
                // type 3 follow directly after name3.
                val location: Location2 = Location2.CREATOR.createFromParcel(parcel)
                return Metadata(
                    name,
                    withSuccess1,
                    name2,
                    withSuccess2,
                    name3,
                    location
                )
            }

            10 -> {
                val id: String? = parcel.readString()
                val info_size: Int = parcel.readInt()
                // Pairs of a required enum key name and a nullable string value; a repeated key
                // keeps its last value.
                val info = LinkedHashMap<ContactField, String?>(info_size).apply {
                    for (i in 0 until info_size) {
                        this[ContactField.valueOf(parcel.readString()!!)] = parcel.readString()
                    }
                }
                return Contact(
                    id,
                    info
                )
            }

            11 -> {
                val emails = parcel.createStringArrayList()
                val uid: Boolean = parcel.readInt() != 0
                // An optional enum guarded by a presence int: when it is nonzero, a non-null
                // constant name follows.
                val method: Visibility? = if (parcel.readInt() == 0) {
                    null
                } else {
                    Visibility.valueOf(parcel.readString()!!)
                }
                val capabilities_size: Int = parcel.readInt()
                // Keys go in straight from readString, so a null key is possible, and duplicate
                // keys collapse to the last flag read.
                val capabilities = LinkedHashMap<String?, Boolean>(capabilities_size).apply {
                    for (i in 0 until capabilities_size) {
                        this[parcel.readString()] = parcel.readInt() != 0
                    }
                }
                val signature: Boolean = parcel.readInt() != 0
                // zkOnly is read with its class name, resolved with SyncSettings' class loader.
                val zkOnly: Profile? = parcel.readParcelable(SyncSettings::class.java.classLoader)
                // Seven consecutive booleans; each is a bare int, so their order must match the
                // writer exactly or values land in the wrong fields.
                val state: Boolean = parcel.readInt() != 0
                val preview: Boolean = parcel.readInt() != 0
                val sync: Boolean = parcel.readInt() != 0
                val searchable: Boolean = parcel.readInt() != 0
                val contacts: Boolean = parcel.readInt() != 0
                val fonts: Boolean = parcel.readInt() != 0
                val unhandled: Boolean = parcel.readInt() != 0
                val folder: ArrayList<String>? = parcel.createStringArrayList()
                return SyncSettings(
                    emails,
                    uid,
                    method,
                    capabilities,
                    signature,
                    zkOnly,
                    state,
                    preview,
                    sync,
                    searchable,
                    contacts,
                    fonts,
                    unhandled,
                    folder
                )
            }

            12 -> {
                val id: String? = parcel.readString()
                // Header is read inline with no presence int, so its fields must always be
                // present.
                val meta: Header = Header.CREATOR.createFromParcel(parcel)
                val versions = parcel.createStringArrayList()
                val locales = parcel.createStringArrayList()
                val title: String? = parcel.readString()
                val subtitle: String? = parcel.readString()
                val date: String? = parcel.readString()
                val published: String? = parcel.readString()
                val avatar: String? = parcel.readString()
                val stats: Label? = if (parcel.readInt() == 0) {
                    null
                } else {
                    Label.CREATOR.createFromParcel(parcel)
                }
                // Body is read inline in the layout of type 13: a count followed by that many
                // strings.
                val body: Body = Body.CREATOR.createFromParcel(parcel)
                val count: String? = parcel.readString()
                return Article(
                    id,
                    meta,
                    versions,
                    locales,
                    title,
                    subtitle,
                    date,
                    published,
                    avatar,
                    stats,
                    body,
                    count
                )
            }

            13 -> {
                val links_size: Int = parcel.readInt()
                // LinkedHashSet keeps first-seen order; a duplicate string collapses, so the set
                // can end up smaller than links_size while the loop still advances by index.
                val links = LinkedHashSet<String>(links_size).apply {
                    // the helper reads one entry into the set and returns the next index
                    var i = 0
                    // The loop ends when the returned index equals links_size; a count of 0 reads
                    // nothing.
                    while (i != links_size) {
                        i = ListHashHelper.addStringFromParcel(parcel, this, i, 1)
                    }
                }
                return Body(
                    links
                )
            }

            // Eleven fields in the same layout as type 16; only the class built differs.
            14 -> {
                val id: String? = parcel.readString()
                val title: String? = parcel.readString()
                val encryption: String? = parcel.readString()
                val text: String? = parcel.readString()
                val subject: String? = parcel.readString()
                val preview: String? = parcel.readString()
                val to: ArrayList<String>? = parcel.createStringArrayList()
                val cc: ArrayList<String>? = parcel.createStringArrayList()
                val content: String? = parcel.readString()
                val body: Body = Body.CREATOR.createFromParcel(parcel)
                val mimeType: String? = parcel.readString()
                return Draft(
                    id,
                    title,
                    encryption,
                    text,
                    subject,
                    preview,
                    to,
                    cc,
                    content,
                    body,
                    mimeType
                )
            }

            15 -> {
                val id: String? = parcel.readString()
                val title: String? = parcel.readString()
                return Label(
                    id,
                    title
                )
            }

            // Identical read sequence to type 14, producing a Note instead of a Draft.
            16 -> {
                val id: String? = parcel.readString()
                val title: String? = parcel.readString()
                val encryption: String? = parcel.readString()
                val text: String? = parcel.readString()
                val subject: String? = parcel.readString()
                val preview: String? = parcel.readString()
                val to: ArrayList<String>? = parcel.createStringArrayList()
                val cc: ArrayList<String>? = parcel.createStringArrayList()
                val content: String? = parcel.readString()
                val body: Body = Body.CREATOR.createFromParcel(parcel)
                val mimeType: String? = parcel.readString()
                return Note(
                    id,
                    title,
                    encryption,
                    text,
                    subject,
                    preview,
                    to,
                    cc,
                    content,
                    body,
                    mimeType
                )
            }

            17 -> {
                val key: String? = parcel.readString()
                val value: String? = parcel.readString()
                return Tag(
                    key,
                    value
                )
            }

            18 -> {
                val id: String? = parcel.readString()
                return Group(
                    id
                )
            }

            19 -> {
                val id: String? = parcel.readString()
                return Folder(
                    id
                )
            }

            20 -> {
                val id: String? = parcel.readString()
                return Channel(
                    id
                )
            }

            21 -> {
                val id: String? = parcel.readString()
                val label: String? = parcel.readString()
                return Token(
                    id,
                    label
                )
            }

            // A single required enum constant name, converted with valueOf.
            22 -> {
                return Status2(
                    Role.valueOf(
                        parcel.readString()!!
                    )
                )
            }

            // Kotlin evaluates arguments left to right, so Identifier's fields are read before the
            // trailing string.
            23 -> {
                return Profile(
                    Identifier.CREATOR.createFromParcel(parcel),
                    parcel.readString()
                )
            }

            24 -> {
                return Identifier(
                    parcel.readString()
                )
            }

            // The first readString becomes the first constructor argument, by left-to-right
            // evaluation.
            25 -> {
                return Link(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // title and name are raw ints, and flag is a required Kind constant name.
            26 -> {
                val id: String? = parcel.readString()
                val title: Int = parcel.readInt()
                val name: Int = parcel.readInt()
                val timestamp: String? = parcel.readString()
                val flag: Kind = Kind.valueOf(parcel.readString()!!)
                val modified: String? = parcel.readString()
                return Range(
                    id,
                    title,
                    name,
                    timestamp,
                    flag,
                    modified
                )
            }

            27 -> {
                val id: String? = parcel.readString()
                // Reminder is read inline through its CREATOR, with no presence int.
                val thread: Reminder = Reminder.CREATOR.createFromParcel(parcel)
                // A nullable Int uses the presence-int scheme: a lone 0 means null; otherwise a
                // second int holds the value, so ints 1 then 42 give 42.
                val snippet: Int? = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val modified: String? = parcel.readString()
                val encryption: String? = parcel.readString()
                return Event(
                    id,
                    thread,
                    snippet,
                    modified,
                    encryption
                )
            }

            // The wrapped value is read with its class name, so it can be any Parcelable or null,
            // resolved with Wrapper's class loader.
            28 -> {
                return Wrapper(
                    parcel.readParcelable(Wrapper::class.java.classLoader)
                )
            }

            else -> {
                // Every type number not listed above, including negative ones, lands here and
                // reads two strings and a boolean.
                return Media(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }
        }
    }

    /**
     * Returns an array of nulls whose runtime element class is the model for type, so a caller
     * casting it to that model's array type succeeds; the unchecked cast to Array<Any?> is what
     * the Suppress covers. The mapping must stay aligned with createFromParcel, including the
     * Media default.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        when (type) {
            0 -> return arrayOfNulls<Conversation?>(size) as Array<Any?>

            1 -> return arrayOfNulls<Address2?>(size) as Array<Any?>

            2 -> return arrayOfNulls<Phone?>(size) as Array<Any?>

            3 -> return arrayOfNulls<Location2?>(size) as Array<Any?>

            4 -> return arrayOfNulls<EmptyState?>(size) as Array<Any?>

            5 -> return arrayOfNulls<ModeConfig?>(size) as Array<Any?>

            6 -> return arrayOfNulls<NoneState?>(size) as Array<Any?>

            7 -> return arrayOfNulls<Option?>(size) as Array<Any?>

            8 -> return arrayOfNulls<Thread?>(size) as Array<Any?>

            9 -> return arrayOfNulls<Metadata?>(size) as Array<Any?>

            10 -> return arrayOfNulls<Contact?>(size) as Array<Any?>

            11 -> return arrayOfNulls<SyncSettings?>(size) as Array<Any?>

            12 -> return arrayOfNulls<Article?>(size) as Array<Any?>

            13 -> return arrayOfNulls<Body?>(size) as Array<Any?>

            14 -> return arrayOfNulls<Draft?>(size) as Array<Any?>

            15 -> return arrayOfNulls<Label?>(size) as Array<Any?>

            16 -> return arrayOfNulls<Note?>(size) as Array<Any?>

            17 -> return arrayOfNulls<Tag?>(size) as Array<Any?>

            18 -> return arrayOfNulls<Group?>(size) as Array<Any?>

            19 -> return arrayOfNulls<Folder?>(size) as Array<Any?>

            20 -> return arrayOfNulls<Channel?>(size) as Array<Any?>

            21 -> return arrayOfNulls<Token?>(size) as Array<Any?>

            22 -> return arrayOfNulls<Status2?>(size) as Array<Any?>

            23 -> return arrayOfNulls<Profile?>(size) as Array<Any?>

            24 -> return arrayOfNulls<Identifier?>(size) as Array<Any?>

            25 -> return arrayOfNulls<Link?>(size) as Array<Any?>

            26 -> return arrayOfNulls<Range?>(size) as Array<Any?>

            27 -> return arrayOfNulls<Event?>(size) as Array<Any?>

            28 -> return arrayOfNulls<Wrapper?>(size) as Array<Any?>

            else -> return arrayOfNulls<Media?>(size) as Array<Any?>
        }
    }
}
