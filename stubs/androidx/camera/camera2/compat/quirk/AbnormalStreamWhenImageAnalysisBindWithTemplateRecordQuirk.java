// Stand-in for androidx.camera.camera2.pipe.integration.compat.quirk.AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk (package renamed).
package androidx.camera.camera2.compat.quirk;

public final class AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk {
}
