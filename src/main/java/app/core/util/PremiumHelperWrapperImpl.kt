package app.core.util

import com.weldevo.bestmirror.features.revision.login.domain.ErrorReporter
import premium.PremiumHelper

/**
 * The premium helper as the revision screens reach it: their errors are reported through it.
 */
class PremiumHelperWrapperImpl(val premiumHelper: PremiumHelper) : ErrorReporter()
