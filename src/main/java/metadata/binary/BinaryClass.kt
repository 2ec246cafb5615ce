/*
 * Describes a compiled class by id, location and reader, plus visitor callbacks for walking its
 * members and annotations from raw bytes. The visitors nest: a ClassVisitor hands out a
 * MemberVisitor per annotation, and a MemberVisitor hands out AnnotationVisitors for arrays or
 * further MemberVisitors for annotation arrays. Each level has its own visitEnd.
 */
package metadata.binary

import descriptors.SourceElement
import name.ClassId
import name.Name
import reader.BinaryReader
import values.Descriptor

interface BinaryClass {

    val classId: ClassId

    val location: String

    val reader: BinaryReader

    /**
     * Listener has no members; it only types what readAnnotations accepts.
     */
    interface Listener

    fun readMembers(visitor: ClassVisitor, bytes: ByteArray)

    fun readAnnotations(listener: Listener, bytes: ByteArray)

    interface ClassVisitor {

        fun visitEnd()

        fun visitAnnotation(classId: ClassId, source: SourceElement): MemberVisitor?
    }

    /**
     * Adds nothing to ClassVisitor; it only marks a distinct visitor kind.
     */
    interface ExtendedClassVisitor : ClassVisitor

    interface MemberVisitor {
        fun visitValue(name: Name, value: Any)

        fun visitEnd()

        fun visitArray(name: Name): AnnotationVisitor?

        fun visitEnumEntry(name: Name, enumClassId: ClassId, enumEntryName: Name)

        fun visitAnnotationArray(name: Name, classId: ClassId): MemberVisitor?

        fun visitSignature(name: Name, descriptor: Descriptor)
    }

    /**
     * Array elements reach these methods without names, unlike the MemberVisitor methods, which
     * take a Name.
     */
    interface AnnotationVisitor {
        fun visitSignature(descriptor: Descriptor)

        fun visitValue(value: Any?)

        fun visitEnumEntry(enumClassId: ClassId, enumEntryName: Name)

        fun visitAnnotation(classId: ClassId): MemberVisitor?

        fun visitEnd()
    }
}
