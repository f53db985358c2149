package com.pelrelix.studyabroad.data.report;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * Reply to a report: only code and msg.
 */
public class ReportIndexRep extends RepCode {
}
