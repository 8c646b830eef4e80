package com.example.intex_pc.galleryapp.a_template.model;

import java.util.List;

/**
 * The index.json of a downloaded template pack, read with Gson: its list of templates.
 */
public class TemplateFile {
    /**
     * Gson fills this by the JSON key "templateModels", so a rename breaks reading. It is null
     * when the key is absent.
     */
    private List<TemplateModel> templateModels;

    public List<TemplateModel> getTemplateModels() {
        return templateModels;
    }
}
