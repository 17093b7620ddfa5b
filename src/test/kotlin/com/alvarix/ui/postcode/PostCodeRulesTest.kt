package com.alvarix.ui.postcode

import com.alvarix.ui.postcode.postcode.isValid
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The postcode search is offered only for at least three characters once spaces are taken out. */
class PostCodeRulesTest {
    @Test
    fun threeCharactersWithoutSpacesAreEnough() {
        assertTrue(isValid("E1 6"))
        assertTrue(isValid("AB1 2CD"))
    }

    @Test
    fun blankShortOrMissingPostcodesAreRefused() {
        assertFalse(isValid(" N 1 "))
        assertFalse(isValid("   "))
        assertFalse(isValid(null))
    }
}
